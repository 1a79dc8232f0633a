package com.talvetra.momo.exception;

/** A reply that lacks what the request must return. */
public class ResultNotMatchException extends Exception {
    public ResultNotMatchException() {
    }
}
