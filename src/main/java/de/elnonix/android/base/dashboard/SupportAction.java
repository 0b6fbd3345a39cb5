/*
 * Defines the actions the dashboard's support view can trigger. A private constructor means the
 * nested classes are its only subclasses. OpenWhatsAppSupport carries a link, with a built-in
 * default, and compares by that link alone.
 */
package de.elnonix.android.base.dashboard;

import java.util.Objects;

/**
 * Possible actions for the support view at the dashboard.
 */
public abstract class SupportAction {
    /**
     * Private, so only classes nested in this file can extend it.
     */
    private SupportAction() {
    }

    public static final class OpenWhatsAppSupport extends SupportAction {
        private final String whatsappLink;

        public OpenWhatsAppSupport() {
            // The no-argument form delegates with a fixed preset link.
            this("https://wa.me/4915200000000?text=Hallo!");
        }

        public OpenWhatsAppSupport(String whatsappLink) {
            super();
            this.whatsappLink = whatsappLink;
        }

        public final String getWhatsappLink() {
            return whatsappLink;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenWhatsAppSupport)) {
                return false;
            }
            OpenWhatsAppSupport action = (OpenWhatsAppSupport) other;
            // Two actions are equal exactly when their links are equal, including when both are
            // null.
            if (!Objects.equals(whatsappLink, action.whatsappLink)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the link alone, matching equals for non-null links.
            return whatsappLink.hashCode();
        }

        @Override
        public String toString() {
            return "OpenWhatsAppSupport(whatsappLink=" + whatsappLink + ")";
        }
    }
}
