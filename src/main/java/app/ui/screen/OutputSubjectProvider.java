/*
 * Gives access to a presenter's output event subject.
 */
package app.ui.screen;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface OutputSubjectProvider {
   PublishSubject output();
}
