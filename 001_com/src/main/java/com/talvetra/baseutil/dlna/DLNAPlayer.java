/*
 * Sends UPnP AVTransport and RenderingControl actions to one media renderer through a Cling
 * control point. setDevice and setUpnpService must be called first. Each call builds a Cling
 * action callback that is executed asynchronously, and results reach the caller through
 * PlayCallBack. Error codes identify the step: 1 means the AVTransport service is missing, 6
 * setURI, 2 play, 3 stop, 5 setVolume and 7 getVolume failed.
 */
package com.talvetra.baseutil.dlna;

import com.talvetra.baseutil.dlna.listener.PlayCallBack;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.model.types.UDAServiceType;

public class DLNAPlayer {
    private org.fourthline.cling.UpnpService upnpService;
    private Device mDevice;

    /**
     * With no UpnpService set, the action is never run, so none of its callbacks fire and the
     * caller hears nothing.
     */
    private void execute(ActionCallback action, org.fourthline.cling.UpnpService controlPoint) {
        if(controlPoint == null){
            return;
        }
        controlPoint.getControlPoint().execute(action);
    }


    /**
     * Services are matched by UDA service type. The RenderingControl lookup further down works the
     * same way.
     */
    private ServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
    public void setDevice(Device device) {
        mDevice = device;
    }
    public void setUpnpService(org.fourthline.cling.UpnpService upnpService) {
        this.upnpService = upnpService;
    }

    /**
     * With no device this returns without calling back. On success it chains straight into play(),
     * so one call loads the URI and starts playback, and onStart arrives only after both actions
     * succeed. The metadata argument is sent as an empty string.
     */
    public void setURI(final String uri, final PlayCallBack back) {
        if(mDevice == null) {
            return;
        }
        Service service = mDevice.findService(AV_TRANSPORT_SERVICE);
        if(service == null) {
            back.onError(1);
            return;
        }

        final org.fourthline.cling.support.avtransport.callback.SetAVTransportURI setUri = new org.fourthline.cling.support.avtransport.callback.SetAVTransportURI(service, uri, "") {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // Runs on the thread that delivers the Cling response, so play() and its callbacks
                // run there too.
                play(back);
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                back.onError(6);
            }
        };
        execute(setUri, upnpService);
    }

    /**
     * Can be called on its own to resume whatever URI the renderer already holds.
     */
    public void play(final PlayCallBack back) {
        if(mDevice == null) {
            return;
        }
        Service service = mDevice.findService(AV_TRANSPORT_SERVICE);
        if(service == null) {
            back.onError(1);
            return;
        }

        final org.fourthline.cling.support.avtransport.callback.Play play = new org.fourthline.cling.support.avtransport.callback.Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                back.onStart();
            }
            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                back.onError(2);
            }
        };

        execute(play, upnpService);
    }

    /**
     * Reports onStop only when the renderer confirms the Stop action.
     */
    public void stop(final PlayCallBack back) {
        if(mDevice == null) {
            return;
        }
        Service service = mDevice.findService(AV_TRANSPORT_SERVICE);
        if(service == null) {
            back.onError(1);
            return;
        }

        final org.fourthline.cling.support.avtransport.callback.Stop stop = new org.fourthline.cling.support.avtransport.callback.Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                back.onStop();
            }
            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                back.onError(3);
            }
        };

        execute(stop, upnpService);
    }


    private ServiceType RENDERING_CONTROL_SERVICE = new UDAServiceType("RenderingControl");

    /**
     * Unlike the transport methods, this has no device check, so setDevice must have been called
     * or mDevice is dereferenced as null. Cling's GetVolume.success reads the value and calls
     * received(), so onVolume fires before onSuccess within super.success.
     */
    public void getVolume(final PlayCallBack back) {
        final org.fourthline.cling.support.renderingcontrol.callback.GetVolume getVolume = new org.fourthline.cling.support.renderingcontrol.callback.GetVolume(mDevice.findService(RENDERING_CONTROL_SERVICE)) {
            @Override
            public void received(ActionInvocation actionInvocation, int i) {
                back.onVolume(i);
            }
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                back.onSuccess();
            }
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                back.onError(7);
            }
        };
        execute(getVolume, upnpService);
    }

    /**
     * Sends the level as given, with no range check. The same setDevice precondition as getVolume
     * applies.
     */
    public void setVolume(long v, final PlayCallBack back) {
        final org.fourthline.cling.support.renderingcontrol.callback.SetVolume setVolume = new org.fourthline.cling.support.renderingcontrol.callback.SetVolume(mDevice.findService(RENDERING_CONTROL_SERVICE), v) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                back.onSuccess();
            }
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                back.onError(5);
            }
        };

        execute(setVolume, upnpService);
    }


    /**
     * 设置播放地址
     *
     * @param controlPoint
     * @param device
     * @param uri
     */
    public void mediaRemendersetAVTransportURI(org.fourthline.cling.android.AndroidUpnpService controlPoint, Device device, String uri, String protocolInfo,
                                               String cdLink) {
        if (device == null) {
            return;
        }
        // Looks the service up by service id instead of type, and runs through the passed control
        // point rather than the stored UpnpService.
        Service avTransportService = device
                .findService(new UDAServiceId("AVTransport"));
        // Any exception while building or submitting the action is printed and swallowed. The
        // outcome is only printed, so the caller gets no signal either way.
        try {
            org.fourthline.cling.support.avtransport.callback.SetAVTransportURI setAVTransportURIAction = new org.fourthline.cling.support.avtransport.callback.SetAVTransportURI(avTransportService, uri, protocolInfo) {
                @Override
                public void success(ActionInvocation invocation) {
                    super.success(invocation);
                    System.out.println("设置URL成功");
                }

                @Override
                public void failure(
                        ActionInvocation invocation,
                        UpnpResponse operation,
                        String defaultMsg) {
                    System.out.println("设置URI失败");
                }
            };

            controlPoint.getControlPoint().execute(
                    setAVTransportURIAction);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
