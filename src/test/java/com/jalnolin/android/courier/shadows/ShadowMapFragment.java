package com.jalnolin.android.courier.shadows;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Play services' map renderer, a host program the JVM does not have (a test names this shadow in its
 * {@code @Config}): a SupportMapFragment's map is ready at once, draws nothing and keeps the polygons the app adds
 * while they are on it; the camera and bitmap factories answer with placeholders, the camera stays where it is.
 */
@Implements(SupportMapFragment.class)
public class ShadowMapFragment {
  /** The polygons on the map, in the order added. */
  public static final List<PolygonOptions> polygons = new ArrayList<>();

  @Implementation
  protected void getMapAsync(OnMapReadyCallback callback) {
    polygons.clear();
    setFactories(true);
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(proxy(IGoogleMapDelegate.class, null))));
  }

  /** The test is over: the factories are as the JVM had them before (not set up). */
  public static void reset() {
    polygons.clear();
    setFactories(false);
  }

  private static void setFactories(boolean ready) {
    for (Class<?> factory : new Class<?>[] {CameraUpdateFactory.class, BitmapDescriptorFactory.class}) {
      for (Field delegate : factory.getDeclaredFields()) {
        if (Modifier.isStatic(delegate.getModifiers()) && delegate.getType().isInterface()) {
          delegate.setAccessible(true);
          try {
            delegate.set(null, ready ? proxy(delegate.getType(), null) : null);
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
  }

  /** A remote object of the renderer; a polygon's knows its options. */
  private static <T> T proxy(Class<T> type, PolygonOptions polygon) {
    InvocationHandler answer = (self, method, args) -> answer(method, args, polygon);
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, answer));
  }

  private static Object answer(Method method, Object[] args, PolygonOptions polygon) {
    Class<?> type = method.getReturnType();
    if (method.getName().equals("addPolygon")) {
      polygons.add((PolygonOptions) args[0]);
      return proxy(type, (PolygonOptions) args[0]);
    } else if (method.getName().equals("remove") && polygon != null) {
      polygons.remove(polygon);
    } else if (method.getName().equals("clear") && args == null) {
      polygons.clear();
    }
    if (type == CameraPosition.class) {
      return new CameraPosition(new LatLng(0, 0), 13, 0, 0);
    }
    if (type.isInterface()) {
      return proxy(type, null);
    }
    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
  }
}
