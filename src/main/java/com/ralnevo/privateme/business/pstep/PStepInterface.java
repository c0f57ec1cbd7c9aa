package com.ralnevo.privateme.business.pstep;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The floating ball's binder interface: {@link PStepClient} drives {@link PrivateStepImpl} through it.
 */
public interface PStepInterface extends IInterface {
	void changeToDim() throws RemoteException;

	void changeToLight() throws RemoteException;

	void attach() throws RemoteException;

	void detach() throws RemoteException;

	void show() throws RemoteException;

	void hide() throws RemoteException;

	void setClickable(boolean clickable) throws RemoteException;

	void onComponentStart(ComponentName componentName, int pid) throws RemoteException;

	void onComponentStop(ComponentName componentName, int pid) throws RemoteException;

	void onComponentResume(ComponentName componentName, int pid) throws RemoteException;

	void onComponentPause(ComponentName componentName, int pid) throws RemoteException;

	public static abstract class Stub extends Binder implements PStepInterface {
		private static final String DESCRIPTOR = "com.ralnevo.privateme.business.pstep.PStepInterface";

		static final int TRANSACTION_changeToDim = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_changeToLight = (IBinder.FIRST_CALL_TRANSACTION + 1);

		static final int TRANSACTION_attach = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_detach = (IBinder.FIRST_CALL_TRANSACTION + 3);

		static final int TRANSACTION_show = (IBinder.FIRST_CALL_TRANSACTION + 4);

		static final int TRANSACTION_hide = (IBinder.FIRST_CALL_TRANSACTION + 5);

		static final int TRANSACTION_setClickable = (IBinder.FIRST_CALL_TRANSACTION + 6);

		static final int TRANSACTION_onComponentStart = (IBinder.FIRST_CALL_TRANSACTION + 7);

		static final int TRANSACTION_onComponentStop = (IBinder.FIRST_CALL_TRANSACTION + 8);

		static final int TRANSACTION_onComponentResume = (IBinder.FIRST_CALL_TRANSACTION + 9);

		static final int TRANSACTION_onComponentPause = (IBinder.FIRST_CALL_TRANSACTION + 10);

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static PStepInterface asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}

			IInterface iin = binder.queryLocalInterface(DESCRIPTOR);

			if (iin != null && iin instanceof PStepInterface) {
				return (PStepInterface) iin;
			}

			return new Proxy(binder);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case TRANSACTION_changeToDim: {
				data.enforceInterface(DESCRIPTOR);
				changeToDim();
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_changeToLight: {
				data.enforceInterface(DESCRIPTOR);
				changeToLight();
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_attach: {
				data.enforceInterface(DESCRIPTOR);
				attach();
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_detach: {
				data.enforceInterface(DESCRIPTOR);
				detach();
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_show: {
				data.enforceInterface(DESCRIPTOR);
				show();
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_hide: {
				data.enforceInterface(DESCRIPTOR);
				hide();
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_setClickable: {
				data.enforceInterface(DESCRIPTOR);
				final boolean clickable = 0 != data.readInt();
				setClickable(clickable);
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_onComponentStart: {
				data.enforceInterface(DESCRIPTOR);
				final ComponentName componentName;

				if (0 != data.readInt()) {
					componentName = ComponentName.CREATOR.createFromParcel(data);
				} else {
					componentName = null;
				}

				final int pid = data.readInt();
				onComponentStart(componentName, pid);
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_onComponentStop: {
				data.enforceInterface(DESCRIPTOR);
				final ComponentName componentName;

				if (0 != data.readInt()) {
					componentName = ComponentName.CREATOR.createFromParcel(data);
				} else {
					componentName = null;
				}

				final int pid = data.readInt();
				onComponentStop(componentName, pid);
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_onComponentResume: {
				data.enforceInterface(DESCRIPTOR);
				final ComponentName componentName;

				if (0 != data.readInt()) {
					componentName = ComponentName.CREATOR.createFromParcel(data);
				} else {
					componentName = null;
				}

				final int pid = data.readInt();
				onComponentResume(componentName, pid);
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_onComponentPause: {
				data.enforceInterface(DESCRIPTOR);
				final ComponentName componentName;

				if (0 != data.readInt()) {
					componentName = ComponentName.CREATOR.createFromParcel(data);
				} else {
					componentName = null;
				}

				final int pid = data.readInt();
				onComponentPause(componentName, pid);
				reply.writeNoException();

				return true;
			}
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);

				return true;
			}
			}

			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements PStepInterface {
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

			@Override
			public void changeToDim() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_changeToDim, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void changeToLight() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_changeToLight, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void attach() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_attach, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void detach() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_detach, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void show() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_show, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void hide() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_hide, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setClickable(boolean clickable) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(clickable ? 1 : 0);

					mRemote.transact(TRANSACTION_setClickable, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onComponentStart(ComponentName componentName, int pid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (componentName != null) {
						_data.writeInt(1);
						componentName.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(pid);

					mRemote.transact(TRANSACTION_onComponentStart, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onComponentStop(ComponentName componentName, int pid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (componentName != null) {
						_data.writeInt(1);
						componentName.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(pid);

					mRemote.transact(TRANSACTION_onComponentStop, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onComponentResume(ComponentName componentName, int pid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (componentName != null) {
						_data.writeInt(1);
						componentName.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(pid);

					mRemote.transact(TRANSACTION_onComponentResume, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onComponentPause(ComponentName componentName, int pid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (componentName != null) {
						_data.writeInt(1);
						componentName.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(pid);

					mRemote.transact(TRANSACTION_onComponentPause, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
