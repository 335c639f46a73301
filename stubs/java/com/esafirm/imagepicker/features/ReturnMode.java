// Stand-in for the esafirm image picker's ReturnMode (com.esafirm.imagepicker.features).
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
