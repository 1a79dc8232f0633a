package com.talvetra.android.router.momo.business.marker2;

/**
 * Description: 业务标记实现类，没有任何逻辑
 *
 */
public class DefaultBusinessMarker implements BusinessMarker {
}
