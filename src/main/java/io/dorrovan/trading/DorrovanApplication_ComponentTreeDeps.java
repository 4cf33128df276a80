/*
 * Declares an empty final class with no fields, methods or constructor.
 */
package io.dorrovan.trading;

public final class DorrovanApplication_ComponentTreeDeps {
}
