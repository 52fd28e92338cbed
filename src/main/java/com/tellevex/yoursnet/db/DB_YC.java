package com.tellevex.yoursnet.db;

/**
 * The app's local database handle. HomeActivity only declares a field of it; nothing stores data
 * here yet.
 */
public class DB_YC {
}
