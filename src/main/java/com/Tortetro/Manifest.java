/*
 * Defines the permission name as a string constant that other code can refer to.
 */
package com.Tortetro;

public final class Manifest {
    public static final class permission {
        /**
         * Permission identifier.
         */
        public static final String C2D_MESSAGE = "com.Tortetro.permission.C2D_MESSAGE";
    }
}
