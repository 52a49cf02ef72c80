/*
 * Empty final class with no members, fields or behavior.
 */
package com.pelvazo.campusmanagement;

public final class CampusApplication_ComponentTreeDeps {
}
