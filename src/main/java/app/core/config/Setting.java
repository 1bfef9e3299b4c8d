/*
 * Empty base type extended by most setting classes in this package.
 */
package app.core.config;

public class Setting {
}
