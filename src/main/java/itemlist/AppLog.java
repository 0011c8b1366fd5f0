/*
 * Holds one static logger that classes in this package can read.
 */
package itemlist;

import app.logging.Logger;

public abstract class AppLog {
    public static final Logger LOG = Logger.forClass(AppLog.class);
}
