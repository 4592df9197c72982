/*
 * Declares the app's C2D_MESSAGE permission name as a nested string constant.
 */
package com.brasazo.textonpic;

public final class Manifest{

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brasazo.textonpic.permission.C2D_MESSAGE";

    }

}
