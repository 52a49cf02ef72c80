/*
 * Dagger qualifier annotation whose binary retention keeps it in the class files.
 */
package com.pelvazo.campusmanagement.data.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
