package com.talvetra.android.router.momo.business.marker2;

/**
 * Description: 业务标记接口，没有逻辑
 *
 */
public interface BusinessMarker {
}
