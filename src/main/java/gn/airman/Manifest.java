package gn.airman;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * The name is the app package followed by .permission.C2D_MESSAGE.
     */
    public static final class permission {
        /**
         * Permission required to receive Google's C2DM messages
         */
        public static final String C2D_MESSAGE = "gn.airman.permission.C2D_MESSAGE";
    }
}
