package com.ixtavio.mobad.core.entity;

import com.ixtavio.mobad.core.entity.data.CoreAdResponse;

import java.util.List;

/**
 * 一次多条请求的应答：每条广告一个 CoreAdResponse
 */
public class MultiAdResponse {
    public String requestId;
    public List<CoreAdResponse> responses;

    @Override
    public String toString() {
        return "MultiAdResponse{" + requestId + ", " + responses + "}";
    }
}
