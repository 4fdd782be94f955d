circleSlide
- Emitter -
single particle, no image
