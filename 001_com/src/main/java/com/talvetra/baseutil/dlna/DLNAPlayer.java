package com.talvetra.baseutil.dlna;

import com.talvetra.baseutil.dlna.listener.PlayCallBack;

import org.fourthline.cling.a.a;
import org.fourthline.cling.model.action.c;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.b;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.model.types.s;
import org.fourthline.cling.model.types.x;
import org.fourthline.cling.model.types.y;

public class DLNAPlayer {
    private org.fourthline.cling.b upnpService;
    private b mDevice;

    /**
     * When the control point is null, the action is dropped and none of its callbacks ever fire.
     */
    private void execute(a action, org.fourthline.cling.b controlPoint) {
        if(controlPoint == null){
            return;
        }
        controlPoint.b().a(action);
    }


    private s AV_TRANSPORT_SERVICE = new y("AVTransport");
    public void setDevice(b device) {
        mDevice = device;
    }
    public void setUpnpService(org.fourthline.cling.b upnpService) {
        this.upnpService = upnpService;
    }

    /**
     * With no device set, this returns without any callback. If no service comes back for
     * AV_TRANSPORT_SERVICE it reports 1, and a rejected URI reports 6. Instance metadata is sent
     * as an empty string.
     */
    public void setURI(final String uri, final PlayCallBack back) {
        if(mDevice == null) {
            return;
        }
        n service = mDevice.b(AV_TRANSPORT_SERVICE);
        if(service == null) {
            back.onError(1);
            return;
        }

        final org.fourthline.cling.support.avtransport.a.b setUri = new org.fourthline.cling.support.avtransport.a.b(service, uri, "") {
            @Override
            public void success(c invocation) {
                super.success(invocation);
                // The same callback goes on into play(), so onStart fires only after the URI was
                // accepted. play() re-runs its own device and service checks.
                play(back);
            }

            @Override
            public void failure(c invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                back.onError(6);
            }
        };
        execute(setUri, upnpService);
    }

    /**
     * Has the same guards as setURI: no device means silent return, a missing service reports 1,
     * and failure reports 2.
     */
    public void play(final PlayCallBack back) {
        if(mDevice == null) {
            return;
        }
        n service = mDevice.b(AV_TRANSPORT_SERVICE);
        if(service == null) {
            back.onError(1);
            return;
        }

        final org.fourthline.cling.support.avtransport.a.a play = new org.fourthline.cling.support.avtransport.a.a(service) {
            @Override
            public void success(c invocation) {
                super.success(invocation);
                back.onStart();
            }
            @Override
            public void failure(c invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                back.onError(2);
            }
        };

        execute(play, upnpService);
    }

    /**
     * Has the same guards as setURI: no device means silent return, a missing service reports 1,
     * and failure reports 3.
     */
    public void stop(final PlayCallBack back) {
        if(mDevice == null) {
            return;
        }
        n service = mDevice.b(AV_TRANSPORT_SERVICE);
        if(service == null) {
            back.onError(1);
            return;
        }

        final org.fourthline.cling.support.avtransport.a.c stop = new org.fourthline.cling.support.avtransport.a.c(service) {
            @Override
            public void success(c invocation) {
                super.success(invocation);
                back.onStop();
            }
            @Override
            public void failure(c invocation,
                                UpnpResponse operation,
                                String defaultMsg) {
                back.onError(3);
            }
        };

        execute(stop, upnpService);
    }


    /**
     * Volume calls use this identifier, while transport calls use AV_TRANSPORT_SERVICE.
     */
    private s RENDERING_CONTROL_SERVICE = new y("RenderingControl");

    /**
     * mDevice must already be set; unlike the transport calls there is no early return. The level
     * arrives through onVolume, success also calls onSuccess, and failure reports 7.
     */
    public void getVolume(final PlayCallBack back) {
        final org.fourthline.cling.support.renderingcontrol.a.a getVolume = new org.fourthline.cling.support.renderingcontrol.a.a(mDevice.b(RENDERING_CONTROL_SERVICE)) {
            @Override
            public void received(c actionInvocation, int i) {
                back.onVolume(i);
            }
            @Override
            public void success(c invocation) {
                super.success(invocation);
                back.onSuccess();
            }
            @Override
            public void failure(c invocation, UpnpResponse operation, String defaultMsg) {
                back.onError(7);
            }
        };
        execute(getVolume, upnpService);
    }

    /**
     * v is passed through unchanged. Success calls onSuccess and failure reports 5.
     */
    public void setVolume(long v, final PlayCallBack back) {
        final org.fourthline.cling.support.renderingcontrol.a.b setVolume = new org.fourthline.cling.support.renderingcontrol.a.b(mDevice.b(RENDERING_CONTROL_SERVICE), v) {
            @Override
            public void success(c invocation) {
                super.success(invocation);
                back.onSuccess();
            }
            @Override
            public void failure(c invocation, UpnpResponse operation, String defaultMsg) {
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
    public void mediaRemendersetAVTransportURI(org.fourthline.cling.android.c controlPoint, b device, String uri, String protocolInfo,
                                               String cdLink) {
        // Uses the controlPoint argument rather than upnpService. There is no PlayCallBack, so the
        // result is only printed, and exceptions thrown while building or submitting are caught
        // here.
        if (device == null) {
            return;
        }
        n avTransportService = device
                .a(new x("AVTransport"));
        try {
            org.fourthline.cling.support.avtransport.a.b setAVTransportURIAction = new org.fourthline.cling.support.avtransport.a.b(avTransportService, uri, protocolInfo) {
                @Override
                public void success(c invocation) {
                    super.success(invocation);
                    System.out.println("设置URL成功");
                }

                @Override
                public void failure(
                        c invocation,
                        UpnpResponse operation,
                        String defaultMsg) {
                    System.out.println("设置URI失败");
                }
            };

            controlPoint.a().a(
                    setAVTransportURIAction);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
