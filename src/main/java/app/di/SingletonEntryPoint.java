/*
 * An empty marker interface that Hilt installs in the singleton component for the application
 * class; SingletonComponentBase implements it.
 */
package app.di;

import com.taltavex.app.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
public abstract interface SingletonEntryPoint {
}
