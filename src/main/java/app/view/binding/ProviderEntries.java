/*
 * The ContentType constants as a Kotlin EnumEntries list, built at class load.
 */
package app.view.binding;

import app.payment3.ContentType;

public abstract class ProviderEntries {
    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(ContentType.values());
}
