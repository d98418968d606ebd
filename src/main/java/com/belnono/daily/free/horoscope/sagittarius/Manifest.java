package com.belnono.daily.free.horoscope.sagittarius;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name used to guard cloud-to-device message broadcasts sent to this app.
         */
        public static final String C2D_MESSAGE="com.belnono.daily.free.horoscope.Sagittarius.permission.C2D_MESSAGE";
    }
}
