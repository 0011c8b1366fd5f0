/*
 * Immutable four-part version number with a beta flag; the constructor rejects negative parts.
 * equals, hashCode and compareTo use only the four numbers, and toString drops trailing zero
 * parts. validate parses text such as "1.2-beta" into an AppVersion and returns quietly on text it
 * cannot parse. The static block runs validate over a fixed list when the class loads.
 */
package version;

import app.common.EtaPair;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;

public final class AppVersion implements Comparable {

    public final int major;
    public final int minor;
    public final int patch;
    public final int build;

    public final boolean beta;

    public AppVersion(boolean beta, int major, int minor, int patch, int build) {
        if (major < 0 || minor < 0 || patch < 0 || build < 0) {
            throw new IllegalArgumentException();
        }
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.beta = beta;
    }


    static {
        // Leading zeros are not kept, so "0.42.02" and "0.42.2" give equal versions.
        new AppVersion(false, 0, 0, 0, 0);
        validate("0.36.13");
        validate("0.39.2");
        validate("0.39.6");
        validate("0.41.2");
        validate("0.41.3");
        validate("0.41.6");
        validate("0.41.7");
        validate("0.42.1");
        validate("0.42.02");
        validate("0.43.01");
        validate("0.43.11");
        validate("0.43.21");
        validate("0.44.01");
        validate("0.44.02");
        validate("0.44.04");
    }

    public static void validate(String plainText) {
        if (plainText == null) {
            return;
        }
        if (plainText.equals("SNAPSHOT")) {
            return;
        }
        EtaPair<String, Boolean> textBeta;
        // The "-beta" marker is removed wherever it appears, so "1.2-beta" leaves "1.2" with beta
        // set to true.
        if (plainText.contains("-beta")) {
            String text = plainText.replace("-beta", "");
            textBeta = new EtaPair<>(text, true);
        } else {
            textBeta = new EtaPair<>(plainText, false);
        }
        String[] versionArray = textBeta.first.split("\\.");
        // Splitting "." yields an empty array, so this guard keeps index 0 from throwing.
        if (versionArray.length > 0) {
            try {
                int major = Integer.parseInt(versionArray[0]);
                // Missing parts default to 0, so "2" parses as 2.0.0.0.
                int minor = versionArray.length > 1 ? Integer.parseInt(versionArray[1]) : 0;
                int patch = versionArray.length > 2 ? Integer.parseInt(versionArray[2]) : 0;
                int build = versionArray.length > 3 ? Integer.parseInt(versionArray[3]) : 0;
                // parseInt accepts signs, so "-1.0" parses. Negative parts and more than four
                // parts are dropped here instead of reaching the throwing constructor.
                if (versionArray.length > 4 || major < 0 || minor < 0 || patch < 0 || build < 0) {
                    return;
                }
                new AppVersion(textBeta.second, major, minor, patch, build);
            } catch (NumberFormatException e) {
                //version is invalid
            }
        }
    }


    @Override
    public int compareTo(@NotNull Object obj) {
        AppVersion version = (AppVersion) obj;
        // Returns 0 when the versions are equal. Otherwise the sign gives the order and the
        // magnitude names the first differing part: 1.2 against 1.3 gives -2, and 2.0 against 1.9
        // gives 1. The beta flag is ignored.
        int compare = 0;
        if (major < version.major) {
            compare = -1;
        } else if (major > version.major) {
            compare = 1;
        } else if (minor < version.minor) {
            compare = -2;
        } else if (minor > version.minor) {
            compare = 2;
        } else if (patch < version.patch) {
            compare = -3;
        } else if (patch > version.patch) {
            compare = 3;
        } else if (build < version.build) {
            compare = -4;
        } else if (build > version.build) {
            compare = 4;
        }
        return compare;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Requires an exact class match; beta is not compared, so "1.2" and "1.2-beta" are equal,
        // which matches hashCode and compareTo.
        if (o == null || AppVersion.class != o.getClass())
            return false;

        AppVersion version = (AppVersion) o;

        if (major != version.major) {
            return false;
        }
        if (minor != version.minor) {
            return false;
        }
        if (patch != version.patch) {
            return false;
        }
        if (build != version.build) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch, build);
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(major); //1
        if (minor != 0 || patch != 0 || build != 0) {
            builder.append('.').append(minor); //1.2
            if (patch != 0 || build != 0) {
                builder.append('.').append(patch); //1.2.3
                if (build != 0) {
                    builder.append('.').append(build); //1.2.3.4
                }
            }
        }
        if (beta) {
            builder.append("-beta"); //1-beta 1.2-beta 1.1.2-beta 1.1.2.3-beta
        }
        return builder.toString();
    }
}
