/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.zentalix.blizzard;

public final class BlizzardApplication_ComponentTreeDeps {
}
