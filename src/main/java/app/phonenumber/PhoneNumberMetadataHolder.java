/*
 * Creates one shared holder, INSTANCE, that bundles a MetadataReader, a class-path metadata loader
 * and a per-region file name provider rooted at the phone number metadata resource path. All three
 * are final public fields built when a holder is constructed, so callers read them straight from
 * INSTANCE.
 */
package app.phonenumber;

import app.helper.CompositeHelper;
import app.io.MetadataReader;
import app.strings.LocalizedStrings2;
import app.strings.LocalizedStrings3;

import java.util.concurrent.ConcurrentHashMap;

import com.google.i18n.phonenumbers.metadata.init.ClassPathResourceMetadataLoader;
import com.google.i18n.phonenumbers.metadata.source.MultiFileModeFileNameProvider;

public final class PhoneNumberMetadataHolder {

    /**
     * Built when the class loads. The constructor is public, so other holders, each with its own
     * fields, can still be created.
     */
    public static final PhoneNumberMetadataHolder INSTANCE = new PhoneNumberMetadataHolder();

    public final MetadataReader metadataManager = new MetadataReader();
    public final ClassPathResourceMetadataLoader alternateFormatsMetadata = new ClassPathResourceMetadataLoader();

    /**
     * The resource path is passed as given; the provider names one file per region from it.
     */
    public final MultiFileModeFileNameProvider metadataSource = new MultiFileModeFileNameProvider(
            "/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneNumberMetadataHolder() {
        // The objects below are created but not kept.
        new CompositeHelper(new LocalizedStrings3(7));
        new CompositeHelper(new LocalizedStrings2(7));
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
