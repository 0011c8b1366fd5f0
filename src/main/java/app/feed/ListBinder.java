/*
 * Declares nothing beyond ChangeSink; it gives binders a package-local type.
 */
package app.feed;

import sectionlist.ChangeSink;

public interface ListBinder extends ChangeSink {



}
