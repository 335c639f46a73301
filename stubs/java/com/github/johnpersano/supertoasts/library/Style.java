// Stand-in for SuperToasts 2.0's Style (com.github.johnpersano.supertoasts.library.Style).
// The app only passes a new default Style to SuperActivityToast.create.
package com.github.johnpersano.supertoasts.library;

public class Style {

    public Style() {
    }
}
