/*
 * An empty class with no fields or methods.
 */
package com.drarenix.adharloan.videostatus.hv1.ModelClass;

public class RecentPaymentDetails {
}
