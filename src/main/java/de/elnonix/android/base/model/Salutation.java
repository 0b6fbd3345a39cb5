package de.elnonix.android.base.model;

/**
 * Each constant overrides getLabel with its German form of address, so every new constant must
 * define its own label to compile.
 */
public enum Salutation {
    COMPANY{
        @Override
        public String getLabel() {
            return "Firma";
        }
    }, 
    MR{
        @Override
        public String getLabel() {
            return "Herr";
        }
    }, 
    MS{
        @Override
        public String getLabel() {
            return "Frau";
        }
    }, 
    UNKNOWN{
        @Override
        public String getLabel() {
            return "";
        }
    };

    public abstract String getLabel();
}
