/*
 * Declares the single method that injects a ForegroundService's members.
 */
package com.pelvazo.campusmanagement.service;

public interface ForegroundService_GeneratedInjector {
  void injectForegroundService(ForegroundService foregroundService);
}
