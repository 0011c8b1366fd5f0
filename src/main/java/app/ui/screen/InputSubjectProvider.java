/*
 * Gives access to a presenter's input event subject.
 */
package app.ui.screen;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface InputSubjectProvider {
   PublishSubject input();
}
