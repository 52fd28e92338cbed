/*
 * Declares an empty class with no fields or methods, so nothing is mapped into it.
 */
package com.tellevex.yoursnet.model.response;

public class ProfileModel {

}
