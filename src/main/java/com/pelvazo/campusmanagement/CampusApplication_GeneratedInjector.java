/*
 * Declares the one method through which a CampusApplication instance gets its injected members.
 */
package com.pelvazo.campusmanagement;

public interface CampusApplication_GeneratedInjector {
  void injectCampusApplication(CampusApplication campusApplication);
}
