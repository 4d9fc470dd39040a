package com.oblarel.mxmxinli;

/** Ids of the layouts' binding variables (generated code, written by hand). */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
}
