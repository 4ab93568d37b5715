/*
 * Empty class without any members, state or behaviour of its own.
 */
package app.di3

class EmptyHolderF
