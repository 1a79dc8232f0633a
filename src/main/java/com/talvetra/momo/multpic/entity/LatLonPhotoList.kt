package com.talvetra.momo.multpic.entity

/**
 * Album photos that carry where they were taken, handed to the recording screen.
 */
class LatLonPhotoList : ArrayList<Photo>()
