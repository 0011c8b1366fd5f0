/*
 * Pushes each value into the wrapped Rx subject, casting it to the type the mode names:
 * RegionPhoneCode, ImageDataVisitor, Boolean, or CounterEvent for any other mode. A value of the
 * wrong type throws ClassCastException before anything is emitted.
 */
package app.login.verification;

import io.reactivex.rxjava3.subjects.Subject;


import java.util.function.Consumer;

import app.image.ImageDataVisitor;
import app.support.RegionPhoneCode;
import sectionlist.CounterEvent;

public final class SubjectForwarder implements Consumer {

    public final int mode;
    public final Subject subject;

    public SubjectForwarder(Subject subject, int mode) {
        this.mode = mode;
        this.subject = subject;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.mode) {
        case 0:
            this.subject.onNext((RegionPhoneCode)obj);
            return;
        case 1:
            this.subject.onNext((ImageDataVisitor)obj);
            return;
        case 2:
            this.subject.onNext((Boolean)obj);
            return;
        default:
            this.subject.onNext((CounterEvent)obj);
        }
    }

    public final Consumer andThen(Consumer who) {
        int mode = this.mode;
        return Consumer.super.andThen(who);
    }
}
