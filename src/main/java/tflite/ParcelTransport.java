/*
 * Wraps a remote IBinder for Binder calls. A caller gets a request Parcel that starts with the
 * descriptor as interface token, writes its arguments and passes the Parcel to one transact
 * method. Each transact method recycles the request once the transaction has been attempted, so a
 * request can be sent only once. Methods that return a reply hand that Parcel to the caller, who
 * must recycle it, while void methods recycle the reply themselves. Methods without a throws
 * clause rethrow any failure, RemoteException included, through sneakyThrow.
 */
package tflite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract class ParcelTransport implements IInterface {
    public final String descriptor;
    public final IBinder remote;
    public final int version;

    /**
     * Both branches obtain a fresh Parcel and write the descriptor, so the request is the same for
     * every version.
     */
    public android.os.Parcel createRequestForVersion() {
        switch (this.version) {
            case 6:
                android.os.Parcel request = android.os.Parcel.obtain();
                request.writeInterfaceToken(this.descriptor);
                return request;
            default:
                android.os.Parcel request2 = android.os.Parcel.obtain();
                request2.writeInterfaceToken(this.descriptor);
                return request2;
        }
    }

    public void transactOneway(android.os.Parcel data, int code) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, and with no reply
            // Parcel any exception on the remote side is not reported back.
            this.remote.transact(code, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    public android.os.Parcel transactAndReadReply(android.os.Parcel data, int code) throws RemoteException {
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // readException rethrows an exception that the remote side wrote into the reply; it
            // must run before any result is read.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public void transactVoidOrFail(android.os.Parcel data, int code) throws RemoteException {
        switch (this.version) {
            // Both branches transact synchronously, surface any remote exception and recycle both
            // parcels.
            case 2:
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                    return;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            default:
                android.os.Parcel reply2 = android.os.Parcel.obtain();
                try {
                    this.remote.transact(code, data, reply2, 0);
                    reply2.readException();
                    return;
                } finally {
                    data.recycle();
                    reply2.recycle();
                }
        }
    }

    /**
     * Any Throwable, checked RemoteException included, leaves unchanged through sneakyThrow, so
     * callers need no throws clause.
     */
    public void transactVoid(android.os.Parcel data, int code) {
        try {
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public android.os.Parcel transactReply(android.os.Parcel data, int code) throws RemoteException {
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same as transactAndReadReply, but checked exceptions escape undeclared through sneakyThrow.
     */
    public android.os.Parcel transactAndReadReplyUnchecked(android.os.Parcel data, int code) {
        try {
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public android.os.Parcel transactReplyUnchecked(android.os.Parcel data, int code) {
        try {
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The version 7 branch and the default branch do the same work; both recycle the request and
     * the reply before returning.
     */
    public void transactVoidUnchecked(android.os.Parcel data, int code) {
        try {
            switch (this.version) {
                case 7:
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply, 0);
                        reply.readException();
                        return;
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                default:
                    android.os.Parcel reply2 = android.os.Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply2, 0);
                        reply2.readException();
                        return;
                    } finally {
                        data.recycle();
                        reply2.recycle();
                    }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void transactVoidChecked(android.os.Parcel data, int code) {
        try {
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The caller writes arguments after the interface token and then hands this Parcel to a
     * transact method, which recycles it.
     */
    public android.os.Parcel createRequest() {
        android.os.Parcel request = android.os.Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    @Override
    public final IBinder asBinder() {
        // Every version case returns the same remote binder.
        switch (this.version) {
            case 3:
                return this.remote;
            case 4:
                return this.remote;
            case 5:
                return this.remote;
            case 6:
                return this.remote;
            case 7:
                return this.remote;
            default:
                return this.remote;
        }
    }

    /**
     * version is read only by the switches in createRequestForVersion, transactVoidOrFail,
     * transactVoidUnchecked and asBinder.
     */
    public ParcelTransport(IBinder remote, String descriptor, int version) {
        this.version = version;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
