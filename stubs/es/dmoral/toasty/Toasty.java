/*
 * Stand-in for the Toasty library (not served by the registries here): only the members that the
 * app calls. Config sets the colours that Toasty's toasts use.
 */
package es.dmoral.toasty;

public class Toasty {

    /**
     * This starts at 0 here, whereas Toasty starts with its own non-zero default colour.
     */
    private static int infoColor;

    public static class Config {

        private int infoColor = Toasty.infoColor;

        public static Config getInstance() {
            return new Config();
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        /** Makes this configuration the one that Toasty uses. */
        public void apply() {
            Toasty.infoColor = infoColor;
        }
    }
}
