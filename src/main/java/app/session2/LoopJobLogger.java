/*
 * Writes a trace log line for one job passing through a connection loop. The mode picks the verb:
 * 0 for queueing, which ReminderSettings.enqueue uses, 1 for forwarding, and any other for
 * handling. The loop is identified by the ReminderSettings hash code.
 */
package app.session2;

import app.text.format.MessageBuilder;

import logentry.JobSink;
import logentry.LogMessage;

public final class LoopJobLogger implements JobSink {
    public final int mode;
    public final ReminderSettings connection;
    public final LoopJob job;

    public LoopJobLogger(ReminderSettings config, LoopJob job, int mode) {
        this.mode = mode;
        this.connection = config;
        this.job = job;
    }

    @Override
    public final void writeTo(MessageBuilder builder) {
        switch (this.mode) {
            case 0: {
                LogMessage msg = createMessage();
                msg.writeTo(builder);
                break;
            }
            case 1: {
                LogMessage msg = createMessage();
                msg.writeTo(builder);
                break;
            }
            default: {
                LogMessage msg = createMessage();
                msg.writeTo(builder);
                break;
            }
        }
    }

    /**
     * For example, mode 0 with a loop hash of 123 and an OnConnectedJob gives the template
     * "Connection loop {} queueing job: {}" with arguments 123 and "onLoopConnectedCRx".
     */
    public final LogMessage createMessage() {
        LoopJob loopJob = this.job;
        ReminderSettings config = this.connection;
        switch (this.mode) {
            case 0:
                return new LogMessage(
                        "Connection loop {} queueing job: {}",
                        new Object[]{config.hashCode(), loopJob.describe()}
                );

            case 1:
                return new LogMessage(
                        "Connection loop {} forwarding job: {}",
                        new Object[]{config.hashCode(), loopJob.describe()}
                );

            default:
                return new LogMessage(
                        "Connection loop {} handling job: {}",
                        new Object[]{config.hashCode(), loopJob.describe()}
                );
        }
    }
}
