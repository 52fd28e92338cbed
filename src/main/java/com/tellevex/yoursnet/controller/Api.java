/*
 * Declares an empty interface with no methods, constants or nested types.
 */
package com.tellevex.yoursnet.controller;

public interface Api {
}
