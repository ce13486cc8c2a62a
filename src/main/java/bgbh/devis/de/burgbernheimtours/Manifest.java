/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package bgbh.devis.de.burgbernheimtours;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "bgbh.devis.de.burgbernheimtours.permission.C2D_MESSAGE";
    }
}
