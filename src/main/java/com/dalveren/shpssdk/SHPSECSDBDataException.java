package com.dalveren.shpssdk;

/**
 * Thrown when the crypto core cannot transform data.
 */
public class SHPSECSDBDataException extends RuntimeException {

    public SHPSECSDBDataException(String message) {
        super(message);
    }
}
