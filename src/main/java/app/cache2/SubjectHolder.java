/*
 * Groups a class logger, an empty HashMap and two separate PublishSubjects, one for events and one
 * for errors.
 */
package app.cache2;

import app.logging.Logger;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

public final class SubjectHolder
{
    public final Logger log;
    public final HashMap listeners;
    public final PublishSubject events;
    public final PublishSubject errors;

    public SubjectHolder() {
        this.log = Logger.forClass(SubjectHolder.class);
        this.listeners = new HashMap();
        this.events = PublishSubject.create();
        this.errors = PublishSubject.create();
    }
}
