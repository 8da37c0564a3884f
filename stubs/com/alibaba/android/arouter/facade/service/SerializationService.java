// Stand-in for ARouter's SerializationService (not the real library): the service that turns
// objects into extras. No route here passes objects, so none is provided.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
