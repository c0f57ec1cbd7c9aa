/*
 * Defines a Binder IPC contract for a client process: an interface of ten remote calls, a Stub
 * that receives incoming transactions and dispatches them to a local implementation, and a Proxy
 * that packs calls into Parcels for a remote binder. asInterface picks between the local object
 * and a Proxy. The proxy and the stub must agree on the descriptor string, the transaction codes
 * and the order in which each call writes and reads its arguments. Three calls are sent one-way
 * with no reply; the others wait for a reply that carries a possible exception and then any return
 * value.
 */
package com.ralnevo.privateme.client;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppClient extends IInterface {

	void scheduleNewIntent(String creator, IBinder token, Intent intent)
			throws RemoteException;

	void finishActivity(IBinder token) throws RemoteException;

	IBinder createProxyService(ComponentName component, IBinder binder)
			throws RemoteException;

	IBinder acquireProviderClient(ProviderInfo info) throws RemoteException;

	IBinder getAppThread() throws RemoteException;

	IBinder getToken() throws RemoteException;

	String getDebugInfo() throws RemoteException;

	void recordFreqencyNotification(int nid) throws RemoteException;

	void cancelFreqencyNotification() throws RemoteException;

	void finishAllActivity() throws RemoteException;

	public static abstract class Stub extends Binder implements AppClient {
		/**
		 * The proxy writes this as the interface token and the stub checks it with
		 * enforceInterface, which throws a SecurityException on a mismatch; attachInterface and
		 * queryLocalInterface use it as the lookup key too.
		 */
		private static final String DESCRIPTOR = "com.ralnevo.privateme.client.AppClient";

		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION and must match on both sides, so
		 * inserting or reordering one shifts every later code; for example, finishAllActivity is
		 * FIRST_CALL_TRANSACTION + 9.
		 */
		static final int TRANSACTION_scheduleNewIntent = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_finishActivity = (IBinder.FIRST_CALL_TRANSACTION + 1);

		static final int TRANSACTION_createProxyService = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_acquireProviderClient = (IBinder.FIRST_CALL_TRANSACTION + 3);

		static final int TRANSACTION_getAppThread = (IBinder.FIRST_CALL_TRANSACTION + 4);

		static final int TRANSACTION_getToken = (IBinder.FIRST_CALL_TRANSACTION + 5);

		static final int TRANSACTION_getDebugInfo = (IBinder.FIRST_CALL_TRANSACTION + 6);

		static final int TRANSACTION_recordFreqencyNotification = (IBinder.FIRST_CALL_TRANSACTION + 7);

		static final int TRANSACTION_cancelFreqencyNotification = (IBinder.FIRST_CALL_TRANSACTION + 8);

		static final int TRANSACTION_finishAllActivity = (IBinder.FIRST_CALL_TRANSACTION + 9);

		/**
		 * Registering this object under the descriptor lets queryLocalInterface in the same
		 * process hand it back directly.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null; a binder owned by this process returns the Stub itself, so
		 * calls become plain Java calls with no parceling; any other binder is wrapped in a new
		 * Proxy on each call.
		 */
		public static AppClient asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}

			IInterface iin = binder.queryLocalInterface(DESCRIPTOR);

			if (iin != null && iin instanceof AppClient) {
				return (AppClient) iin;
			}

			return new Proxy(binder) ;
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Each case checks the token, then reads arguments in exactly the order the matching Proxy
		 * method wrote them. It calls the implementation and writes the reply, and codes not
		 * listed fall through to Binder's default handling.
		 */
		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case TRANSACTION_scheduleNewIntent: {
				data.enforceInterface(DESCRIPTOR);
				final String creator = data.readString();
				final IBinder token = data.readStrongBinder();
				final Intent intent;

				// Nullable Parcelables travel as an int flag: 0 means null, and any other value
				// means the object's fields follow. The proxy writes 1 or 0.
				if (0 != data.readInt()) {
					intent = Intent.CREATOR.createFromParcel(data);
				} else {
					intent = null;
				}

				scheduleNewIntent(creator, token, intent);
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_finishActivity: {
				data.enforceInterface(DESCRIPTOR);
				final IBinder token = data.readStrongBinder();

				finishActivity(token);
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_createProxyService: {
				data.enforceInterface(DESCRIPTOR);

				final ComponentName className;

				// The component flag and object come before the binder because the proxy writes
				// them in that order; reading the binder first would misparse the parcel.
				if (0 != data.readInt()) {
					className = ComponentName.CREATOR.createFromParcel(data);
				} else {
					className = null;
				}

				final IBinder binder = createProxyService(className, data
						.readStrongBinder());
				// writeNoException must come before the result so that the proxy's readException
				// and then readStrongBinder consume the reply in step.
				reply.writeNoException();
				reply.writeStrongBinder(binder);

				return true;
			}
			case TRANSACTION_acquireProviderClient: {
				data.enforceInterface(DESCRIPTOR);
				final ProviderInfo providerInfo;

				if (0 != data.readInt()) {
					providerInfo = ProviderInfo.CREATOR.createFromParcel(data);
				} else {
					providerInfo = null;
				}

				final IBinder binder = acquireProviderClient(providerInfo);
				reply.writeNoException();
				reply.writeStrongBinder(binder);

				return true;
			}
			case TRANSACTION_getAppThread: {
				data.enforceInterface(DESCRIPTOR);

				final IBinder binder = getAppThread();
				reply.writeNoException();
				reply.writeStrongBinder(binder);

				return true;
			}
			case TRANSACTION_getToken: {
				data.enforceInterface(DESCRIPTOR);

				final IBinder binder = getToken();
				reply.writeNoException();
				reply.writeStrongBinder(binder);

				return true;
			}
			case TRANSACTION_getDebugInfo: {
				data.enforceInterface(DESCRIPTOR);
				final String info = getDebugInfo();
				reply.writeNoException();
				reply.writeString(info);

				return true;
			}
			case TRANSACTION_recordFreqencyNotification: {
				data.enforceInterface(DESCRIPTOR);
				// These one-way cases write nothing to the reply, since the proxy sends them with
				// FLAG_ONEWAY and no reply parcel.
				final int nid = data.readInt();
				recordFreqencyNotification(nid);

				return true;
			}
			case TRANSACTION_cancelFreqencyNotification: {
				data.enforceInterface(DESCRIPTOR);
				cancelFreqencyNotification();

				return true;
			}
			case TRANSACTION_finishAllActivity: {
				data.enforceInterface(DESCRIPTOR);
				finishAllActivity();

				return true;
			}
			// Answers a descriptor query by writing the descriptor, with no interface-token check.
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);

				return true;
			}
			}

			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Each method obtains Parcels from the pool, writes the token and arguments, transacts and
		 * reads the outcome. The Parcels are recycled in finally so they return to the pool even
		 * when transact or readException throws.
		 */
		private static class Proxy implements AppClient {
			private IBinder mRemote;

			Proxy(IBinder binder) {
				mRemote = binder;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void scheduleNewIntent(String creator, IBinder token,
					Intent intent) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(creator);
					_data.writeStrongBinder(token);

					if (intent != null) {
						_data.writeInt(1);
						intent.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					// Flags of 0 make this a blocking call that waits until the remote onTransact
					// has written its reply.
					mRemote.transact(TRANSACTION_scheduleNewIntent, _data,
							_reply, 0);
					// Rethrows any exception the remote side recorded in the reply; when none was
					// recorded it returns and the call completes normally.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void finishActivity(IBinder token) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeStrongBinder(token);

					mRemote.transact(TRANSACTION_finishActivity, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public IBinder createProxyService(ComponentName component,
					IBinder binder) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				final IBinder _ret;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (component != null) {
						_data.writeInt(1);
						// Passing 0 as the flags writes the component in full, and the stub's
						// ComponentName.CREATOR reads it back.
						component.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					_data.writeStrongBinder(binder);

					mRemote.transact(TRANSACTION_createProxyService, _data,
							_reply, 0);
					_reply.readException();
					// The result is read only after readException, and if either throws, the
					// return below is never reached.
					_ret = _reply.readStrongBinder();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _ret;
			}

			public IBinder acquireProviderClient(ProviderInfo info)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				final IBinder _ret;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (info != null) {
						_data.writeInt(1);
						info.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_acquireProviderClient, _data,
							_reply, 0);
					_reply.readException();
					_ret = _reply.readStrongBinder();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _ret;
			}

			public IBinder getAppThread() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				final IBinder _ret;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_getAppThread, _data, _reply, 0);
					_reply.readException();
					_ret = _reply.readStrongBinder();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _ret;
			}

			public IBinder getToken() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				final IBinder _ret;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_getToken, _data, _reply, 0);
					_reply.readException();
					_ret = _reply.readStrongBinder();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _ret;
			}

			@Override
			public String getDebugInfo() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				final String _ret;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_getDebugInfo, _data, _reply, 0);
					_reply.readException();
					// Reads the string the stub wrote after writeNoException; it may be null if
					// the implementation returned null.
					_ret = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _ret;
			}

			@Override
			public void recordFreqencyNotification(int nid)
					throws RemoteException {
				Parcel _data = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(nid);

					// FLAG_ONEWAY returns without waiting for the remote side, so exceptions
					// thrown there are never reported back here, and no reply Parcel is obtained.
					mRemote.transact(TRANSACTION_recordFreqencyNotification,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void cancelFreqencyNotification() throws RemoteException {
				Parcel _data = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					// Fire-and-forget like recordFreqencyNotification: only the interface token is
					// sent.
					mRemote.transact(TRANSACTION_cancelFreqencyNotification,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void finishAllActivity() throws RemoteException {
				Parcel _data = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					// Also one-way, so the caller cannot tell when or whether the remote side
					// finished its activities.
					mRemote.transact(TRANSACTION_finishAllActivity,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}
}
