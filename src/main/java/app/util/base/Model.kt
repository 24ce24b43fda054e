/*
 * Marker type with no members, bounding what an Installer may install.
 */
package app.util.base

interface Model
