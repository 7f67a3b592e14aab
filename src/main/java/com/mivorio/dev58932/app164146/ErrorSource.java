/*
 * Carries nothing but its identity; only its public no-argument constructor exists.
 */
package com.mivorio.dev58932.app164146;

/**
 * Empty class with no fields and no behaviour.
 */
public final class ErrorSource {
    public ErrorSource() {
    }
}
