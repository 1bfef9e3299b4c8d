/*
 * Empty serializable type with no fields or methods.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import java.io.Serializable;

public class Theme implements Serializable {
}
