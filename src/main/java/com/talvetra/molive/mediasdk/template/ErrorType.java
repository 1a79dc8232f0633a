package com.talvetra.molive.mediasdk.template;

/**
 * What failed in a media template.
 */
public enum ErrorType {
    MediaError
}
