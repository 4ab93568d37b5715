package common

/** Handed to the prebooking edit's flight tracker (app.selritec.SelriTecViewModel), whose jobs call none of its members. */
interface ScreenHelper
