// Stands in for the ink SDK's list base type.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** A list that cannot be changed. */
public abstract class H1_2 extends java.util.AbstractList {}
