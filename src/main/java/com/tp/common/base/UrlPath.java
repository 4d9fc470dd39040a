package com.tp.common.base;

/** Server addresses. BASE_URL is the one setting for the server; runs and tests point it at their own. */
public class UrlPath {
    public static String BASE_URL = "http://localhost:8080/";
    /** The upload URL last handed out by the server for the avatar. */
    public static String uploadFile;
}
